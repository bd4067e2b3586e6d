/*
 * Reports a tapped Frios row of ListarFrios's list to SetarFrioSelecionado; only the item is
 * passed, with no dialog.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Frios;
import principal.rodsoftware.br.com.comandafacil.ListarFrios;

public class FriosListener implements AdapterView.OnItemClickListener {
    private final ListarFrios ListarFrios_Activity;

    public FriosListener(ListarFrios listarFrios) {
        this.ListarFrios_Activity = listarFrios;
        // Runs once when the listener is built, not per click, giving the activity's pending
        // transition slide-in-left on both sides.
        ListarFrios_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item read via getListaFrios, not parent; an item that is not a Frios fails the cast.
        ListarFrios_Activity.SetarFrioSelecionado((Frios) ListarFrios_Activity.getListaFrios().getItemAtPosition(position));
    }
}
