/*
 * Forwards a tapped Detalhe_Bebidas row to AnotarPedidoBebida, the same activity
 * AnotarBebidasListener serves, but without a dialog.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Detalhe_Bebidas;
import principal.rodsoftware.br.com.comandafacil.AnotarPedidoBebida;

public class DetalhesBebidasListener implements AdapterView.OnItemClickListener {
    private final AnotarPedidoBebida AnotarPedidoBebida_Activity;

    public DetalhesBebidasListener(AnotarPedidoBebida anotarPedidoBebida) {
        this.AnotarPedidoBebida_Activity = anotarPedidoBebida;
        // Runs when the listener is created, overriding the activity's pending transition with
        // slide-in-left on both sides.
        AnotarPedidoBebida_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item fetched from getListaDetalheBebidas, not parent.
        AnotarPedidoBebida_Activity.SetarDetalheBebiaSelecionado((Detalhe_Bebidas) AnotarPedidoBebida_Activity.getListaDetalheBebidas().getItemAtPosition(position));
    }
}
