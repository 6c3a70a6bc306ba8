/*
 * Result holder whose only field is an integer code.
 */
package com.bririvan.writting.model.contact;

public class TalkusResult {
    public int code;
}
