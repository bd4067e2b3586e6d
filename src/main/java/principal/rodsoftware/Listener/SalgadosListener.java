/*
 * Hands a tapped row to ListarSalgados as a Salgados object; construction also sets slide-in-left
 * for the activity's pending transition.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Salgados;
import principal.rodsoftware.br.com.comandafacil.ListarSalgados;

public class SalgadosListener implements AdapterView.OnItemClickListener {
	private final ListarSalgados ListarSalgados_Activity;

	public SalgadosListener(ListarSalgados ActivityListarSalgados) {
		ListarSalgados_Activity = ActivityListarSalgados;
        ActivityListarSalgados.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_in_left);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position from the click indexes getListaSalgados, whose items must be Salgados for
		// this cast to succeed.
		ListarSalgados_Activity.SetarSalgadoSelecionado((Salgados) ListarSalgados_Activity
				.getListaSalgados().getItemAtPosition(position));

	}

}
