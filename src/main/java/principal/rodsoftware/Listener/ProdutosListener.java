/*
 * Hands a tapped row to ListarProdutos as a Produtos object for selection; construction also sets
 * slide-in-left for the activity's pending transition.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Produtos;
import principal.rodsoftware.br.com.comandafacil.ListarProdutos;

public class ProdutosListener implements AdapterView.OnItemClickListener {
    private final ListarProdutos ListarProdutos_Activity;

    public ProdutosListener(ListarProdutos ActivityListarProdutos) {
        ListarProdutos_Activity = ActivityListarProdutos;
        ActivityListarProdutos.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from getListaProdutos rather than the parent argument, so its adapter must contain
        // Produtos items for the cast to succeed.
        ListarProdutos_Activity.SetarProdutoSelecionado((Produtos) ListarProdutos_Activity
                .getListaProdutos().getItemAtPosition(position));
    }
}
