/*
 * Hands a tapped Frios row from AnotarPedidoFrios's list back to that activity, together with the
 * dialog the list sits in; the listener holds only these two references.
 */
package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Frios;
import principal.rodsoftware.br.com.comandafacil.AnotarPedidoFrios;

public class AnotarFriosListener implements AdapterView.OnItemClickListener {
    private final AnotarPedidoFrios AnotarPedidoFrios_Activity;
    private final Dialog dialog;

    public AnotarFriosListener(AnotarPedidoFrios anotarPedidoFrios, Dialog dialog) {
        this.AnotarPedidoFrios_Activity = anotarPedidoFrios;
        this.dialog = dialog;
        // Runs once at construction, not on each click, setting both halves of the activity's
        // pending transition to the platform slide-in-left animation.
        AnotarPedidoFrios_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnotarPedidoFrios_Activity.SetarFriosSelecionado((Frios) AnotarPedidoFrios_Activity.getListaFrios().getItemAtPosition(position), dialog);
    }
}
