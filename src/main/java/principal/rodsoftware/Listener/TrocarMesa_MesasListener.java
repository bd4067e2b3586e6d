package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Mesas;
import principal.rodsoftware.br.com.comandafacil.TrocarClienteMesa;

public class TrocarMesa_MesasListener implements AdapterView.OnItemClickListener {
	
	private final TrocarClienteMesa ListarMesas_Activity;
	private final Dialog dialog;

	public TrocarMesa_MesasListener(TrocarClienteMesa ListarMesas,Dialog dialog) {
        this.ListarMesas_Activity = ListarMesas;
        this.dialog = dialog;
        ListarMesas.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_in_left);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ListarMesas_Activity.SetarMesaSelecionada((Mesas)ListarMesas_Activity.getListaMesas().getItemAtPosition(position), dialog);
	}

}
