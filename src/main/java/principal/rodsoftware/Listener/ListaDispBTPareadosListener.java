/*
 * Forwards a ListaDispBTPareados item picked from a list in a dialog to ConfigurarImpressora,
 * handing SetarDispBTPareadoSelecionada the item, a text field and that dialog together.
 */
package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import principal.rodsoftware.Modelo.ListaDispBTPareados;
import principal.rodsoftware.br.com.comandafacil.ConfigurarImpressora;

public class ListaDispBTPareadosListener implements AdapterView.OnItemClickListener {
    private final ConfigurarImpressora Lista_ConfigPrint_Activity;
    /**
     * Held only to be passed on; this class never reads or writes its text.
     */
    private final EditText campoCustomAddPrint_Print;
    private final Dialog dialogPesBT;

    /**
     * The constructor takes the dialog before the text field, but onItemClick passes them in the
     * opposite order, field first and dialog last.
     */
    public ListaDispBTPareadosListener(ConfigurarImpressora configurarImpressora, Dialog dialogPesBT,EditText campoCustomAddPrint_Print) {
        this.Lista_ConfigPrint_Activity = configurarImpressora;
        this.campoCustomAddPrint_Print = campoCustomAddPrint_Print;
        this.dialogPesBT = dialogPesBT;
        this.Lista_ConfigPrint_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item comes from getListaDispBTPareado, not parent, so that getter must return the
        // clicked list.
        Lista_ConfigPrint_Activity.SetarDispBTPareadoSelecionada((ListaDispBTPareados) Lista_ConfigPrint_Activity.getListaDispBTPareado().getItemAtPosition(position), campoCustomAddPrint_Print, dialogPesBT);
    }
}
