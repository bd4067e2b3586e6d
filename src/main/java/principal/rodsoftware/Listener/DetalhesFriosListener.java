/*
 * Passes the Detalhe_Frios item at a tapped row back to AnotarPedidoFrios via
 * SetarDetalheFrioSelecionado; the activity reference is its sole state.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Detalhe_Frios;
import principal.rodsoftware.br.com.comandafacil.AnotarPedidoFrios;

public class DetalhesFriosListener implements AdapterView.OnItemClickListener {
    private final AnotarPedidoFrios AnotarPedidoFrios_Activity;

    public DetalhesFriosListener(AnotarPedidoFrios anotarPedidoFrios) {
        this.AnotarPedidoFrios_Activity = anotarPedidoFrios;
        AnotarPedidoFrios_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A ClassCastException results if getListaDetalheFrios yields something other than
        // Detalhe_Frios at that position, and if it is not the list that was clicked, the wrong
        // row is sent.
        AnotarPedidoFrios_Activity.SetarDetalheFrioSelecionado((Detalhe_Frios) AnotarPedidoFrios_Activity.getListaDetalheFrios().getItemAtPosition(position));
    }
}
