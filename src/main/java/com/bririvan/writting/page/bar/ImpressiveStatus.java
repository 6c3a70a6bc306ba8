package com.bririvan.writting.page.bar;

/**
 * Which system bars the reader hides while the menu is closed.
 */
public enum ImpressiveStatus {
    SHOWALL, HIDEALL, HIDESTATUS, HIDENAVIGATION
}
