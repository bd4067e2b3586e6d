/*
 * Hands a tapped row of the activity's table list to ListarMesas as a Mesas object; construction
 * also sets slide-in-left as the activity's pending transition.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Mesas;
import principal.rodsoftware.br.com.comandafacil.ListarMesas;

public class MesasListener implements AdapterView.OnItemClickListener {
	
	private final ListarMesas ListarMesas_Activity;

	public MesasListener(ListarMesas ListarMesas) {
        this.ListarMesas_Activity = ListarMesas;
        ListarMesas.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_in_left);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Looks the item up in getListaMesas rather than parent, so that list must hold Mesas for
        // the cast to succeed.
        ListarMesas_Activity.SetarMesaSelecionada((Mesas)ListarMesas_Activity.getListaMesas().getItemAtPosition(position));
	}

}
