package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Produtos;
import principal.rodsoftware.br.com.comandafacil.ListarProdutos;

public class ProdutosListener implements AdapterView.OnItemClickListener {
    private final ListarProdutos ListarBebidas_Activity;

    public ProdutosListener(ListarProdutos ActivityListarBebidas) {
        ListarBebidas_Activity = ActivityListarBebidas;
        ActivityListarBebidas.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListarBebidas_Activity.SetarProdutoSelecionado((Produtos) ListarBebidas_Activity
                .getListaProdutos().getItemAtPosition(position));
    }
}
