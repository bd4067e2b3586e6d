/*
 * Forwards a tap on AnotarPedidoBebida's drink list to that activity as the tapped Bebidas item
 * plus the dialog showing the list, which this class never dismisses itself.
 */
package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Bebidas;
import principal.rodsoftware.br.com.comandafacil.AnotarPedidoBebida;

public class AnotarBebidasListener implements AdapterView.OnItemClickListener {
    private final AnotarPedidoBebida AnotarPedidoBebida_Activity;
    private final Dialog dialog;

    public AnotarBebidasListener(AnotarPedidoBebida anotarPedidoBebida, Dialog dialog) {
        this.AnotarPedidoBebida_Activity = anotarPedidoBebida;
        this.dialog = dialog;
        AnotarPedidoBebida_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the activity's own list rather than from parent, so that list must
        // be the one this listener is set on.
        AnotarPedidoBebida_Activity.SetarBebidaSelecionada((Bebidas) AnotarPedidoBebida_Activity.getListaBebidas().getItemAtPosition(position), dialog);
    }
}
