/*
 * Lets MontagemAcai receive an Ingredientes item picked from a list in a dialog; the item and that
 * dialog go together to SetarIngredienteSelecionado.
 */
package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Ingredientes;
import principal.rodsoftware.br.com.comandafacil.MontagemAcai;

public class IngredientesMontagemAcaiListener implements AdapterView.OnItemClickListener {
    private final MontagemAcai MontagemAcai_Activity;
    private final Dialog dialog;

    public IngredientesMontagemAcaiListener(MontagemAcai montagemAcai, Dialog dialog) {
        this.MontagemAcai_Activity = montagemAcai;
        this.dialog = dialog;
        MontagemAcai_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getListaIngrediente, not parent, supplies the item, so it must be the list this listener
        // is set on.
        MontagemAcai_Activity.SetarIngredienteSelecionado((Ingredientes) MontagemAcai_Activity.getListaIngrediente().getItemAtPosition(position), dialog);
    }
}
