/*
 * Forwards the Detalhe_Porcoes item at a tapped row to SetarDetalhePorcaoSelecionado on
 * AnotarPedidoPorcoes, with no dialog, keeping one final activity reference.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Detalhe_Porcoes;
import principal.rodsoftware.br.com.comandafacil.AnotarPedidoPorcoes;

public class DetalhesPorcoesListener implements AdapterView.OnItemClickListener {
    private final AnotarPedidoPorcoes AnotarPedidoPorcoes_Activity;

    public DetalhesPorcoesListener(AnotarPedidoPorcoes anotarPedidoPorcoes) {
        this.AnotarPedidoPorcoes_Activity = anotarPedidoPorcoes;
        // Set at construction, so the slide-in-left override covers the transition pending at that
        // moment, not each tap.
        AnotarPedidoPorcoes_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnotarPedidoPorcoes_Activity.SetarDetalhePorcaoSelecionado((Detalhe_Porcoes) AnotarPedidoPorcoes_Activity.getListaDetalhePorcao().getItemAtPosition(position));
    }
}
