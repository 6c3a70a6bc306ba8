/*
 * Wrapper whose data field carries a list of TalkUsList entries.
 */
package com.bririvan.writting.model.contact;

import java.util.List;

public class TalkusRoot {
    public List<TalkUsList> data;

}
