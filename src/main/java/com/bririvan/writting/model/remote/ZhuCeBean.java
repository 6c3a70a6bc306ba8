/*
 * Empty class with no fields or methods.
 */
package com.bririvan.writting.model.remote;

public class ZhuCeBean {

}
