/*
 * Routes a tap on AnotarPedidoProdutos's detail list to that activity as the Detalhe_Produtos item
 * found at the tapped position.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Detalhe_Produtos;
import principal.rodsoftware.br.com.comandafacil.AnotarPedidoProdutos;

public class DetalhesProdutosListener implements AdapterView.OnItemClickListener {
    private final AnotarPedidoProdutos AnotarPedidoProdutos_Activity;

    public DetalhesProdutosListener(AnotarPedidoProdutos anotarPedidoProdutos) {
        this.AnotarPedidoProdutos_Activity = anotarPedidoProdutos;
        AnotarPedidoProdutos_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The lookup goes through getListaDetalheProdutos instead of parent; the two must be the
        // same list, and an item that is not a Detalhe_Produtos fails the cast.
        AnotarPedidoProdutos_Activity.SetarDetalheProdutoSelecionado((Detalhe_Produtos) AnotarPedidoProdutos_Activity.getListaDetalheProdutos().getItemAtPosition(position));
    }
}
