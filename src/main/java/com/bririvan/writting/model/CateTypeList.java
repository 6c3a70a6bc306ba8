/*
 * Wraps a single CateRelate, which carries the female and male category lists.
 */
package com.bririvan.writting.model;

import java.io.Serializable;

public class CateTypeList implements Serializable {

    public CateRelate data;
}
