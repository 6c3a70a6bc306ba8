package com.bririvan.writting.model;

import java.io.Serializable;
import java.util.List;

/**
 * Two Category lists, under the field names f and m.
 */
public class CateRelate implements Serializable {

    public List<Category> f;
    public List<Category> m;
}
