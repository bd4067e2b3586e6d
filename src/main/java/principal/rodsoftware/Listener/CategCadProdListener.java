/*
 * Lets CadastrarProdutos react to a category picked from a list inside a dialog: the tapped
 * CategoriaProduto and that dialog are both handed to SetarCategoriaSelecionada.
 */
package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.CategoriaProduto;
import principal.rodsoftware.br.com.comandafacil.CadastrarProdutos;

public class CategCadProdListener implements AdapterView.OnItemClickListener {
    private final CadastrarProdutos CadastrarProdutos_Activity;
    /**
     * Stored only for forwarding; this class never closes it.
     */
    private final Dialog dialogListaCateg;

    public CategCadProdListener(CadastrarProdutos cadastrarProdutos, Dialog dialogListaCateg) {
        this.CadastrarProdutos_Activity = cadastrarProdutos;
        this.dialogListaCateg = dialogListaCateg;
        CadastrarProdutos_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         // The item comes from getListaCategoria, not parent, so that getter must return the
         // attached list.
         CadastrarProdutos_Activity.SetarCategoriaSelecionada((CategoriaProduto) CadastrarProdutos_Activity.getListaCategoria().getItemAtPosition(position), dialogListaCateg);
    }
}
