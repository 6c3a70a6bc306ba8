/*
 * Unchecked wrapper that carries another throwable as its cause.
 */
package com.bririvan.writting.writting;

public class NoteException extends RuntimeException{

    public NoteException(Throwable e){
        super(e);
    }
}
