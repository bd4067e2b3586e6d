/*
 * Hands a tapped row of TrocarClienteMesa's table list to that activity as a Mesas object,
 * together with the Dialog given at construction; construction also sets slide-in-left for the
 * pending transition.
 */
package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Mesas;
import principal.rodsoftware.br.com.comandafacil.TrocarClienteMesa;

public class TrocarMesa_MesasListener implements AdapterView.OnItemClickListener {
	
	private final TrocarClienteMesa TrocarClienteMesa_Activity;
	/**
	 * Held only to be passed back with each selection; this listener never shows or dismisses it
	 * itself.
	 */
	private final Dialog dialog;

	public TrocarMesa_MesasListener(TrocarClienteMesa TrocarClienteMesa,Dialog dialog) {
        this.TrocarClienteMesa_Activity = TrocarClienteMesa;
        this.dialog = dialog;
        TrocarClienteMesa.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_in_left);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        TrocarClienteMesa_Activity.SetarMesaSelecionada((Mesas)TrocarClienteMesa_Activity.getListaMesas().getItemAtPosition(position), dialog);
	}

}
