/*
 * Sends the Produtos item at a tapped row of AnotarPedidoProdutos's list back to that activity
 * together with the enclosing dialog, keeping no state of its own beyond two final references.
 */
package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Produtos;
import principal.rodsoftware.br.com.comandafacil.AnotarPedidoProdutos;

public class AnotarProdutosListener implements AdapterView.OnItemClickListener {
    private final AnotarPedidoProdutos AnotarPedidoProdutos_Activity;
    private final Dialog dialog;

    public AnotarProdutosListener(AnotarPedidoProdutos anotarPedidoProdutos, Dialog dialog) {
        this.AnotarPedidoProdutos_Activity = anotarPedidoProdutos;
        this.dialog = dialog;
        // The animation override happens when the listener is created, so it applies to whatever
        // transition is pending then, not to later taps.
        AnotarPedidoProdutos_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnotarPedidoProdutos_Activity.SetarProdutoSelecionado((Produtos) AnotarPedidoProdutos_Activity.getListaProdutos().getItemAtPosition(position), dialog);
    }
}
