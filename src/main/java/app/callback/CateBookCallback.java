/*
 * Receives the selected CateBook through onCateSelected.
 */
package app.callback;

import com.bririvan.writting.model.CateBook;

public interface CateBookCallback {
    void onCateSelected(CateBook book);
}
