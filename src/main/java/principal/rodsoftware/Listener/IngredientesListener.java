/*
 * Forwards the Ingredientes item at a tapped row of ListarIngredientes's list to
 * SetarIngredienteSelecionado on that activity; the activity reference is its only state.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Ingredientes;
import principal.rodsoftware.br.com.comandafacil.ListarIngredientes;

public class IngredientesListener implements AdapterView.OnItemClickListener {
    private final ListarIngredientes ListarIngredientes_Activity;

    public IngredientesListener(ListarIngredientes listarIngredientes) {
        this.ListarIngredientes_Activity = listarIngredientes;
        // Executed once when the listener is built, making both sides of the activity's pending
        // transition slide-in-left.
        this.ListarIngredientes_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListarIngredientes_Activity.SetarIngredienteSelecionado((Ingredientes) ListarIngredientes_Activity.getListaIngredientes().getItemAtPosition(position));
    }
}
