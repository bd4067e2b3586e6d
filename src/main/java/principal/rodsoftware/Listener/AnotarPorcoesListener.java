/*
 * Routes a tap on AnotarPedidoPorcoes's portion list to SetarPorcaoSelecionada with the Porcoes
 * item at that row and the dialog given at construction.
 */
package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Porcoes;
import principal.rodsoftware.br.com.comandafacil.AnotarPedidoPorcoes;

public class AnotarPorcoesListener implements AdapterView.OnItemClickListener {
    private final AnotarPedidoPorcoes AnotarPedidoPorcoes_Activity;
    /**
     * Kept only to be forwarded on each click; the listener never shows, hides or dismisses it.
     */
    private final Dialog dialog;

    public AnotarPorcoesListener(AnotarPedidoPorcoes anotarPedidoPorcoes, Dialog dialog) {
        this.AnotarPedidoPorcoes_Activity = anotarPedidoPorcoes;
        this.dialog = dialog;
        AnotarPedidoPorcoes_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getListaPorcao must return the list this listener is attached to, since parent is not
        // used.
        AnotarPedidoPorcoes_Activity.SetarPorcaoSelecionada((Porcoes) AnotarPedidoPorcoes_Activity.getListaPorcao().getItemAtPosition(position), dialog);
    }
}
