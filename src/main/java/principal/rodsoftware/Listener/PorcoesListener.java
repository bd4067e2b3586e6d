/*
 * Hands a tapped row to ListarPorcoes as a Porcoes object; construction also sets slide-in-left
 * for the activity's pending transition.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Porcoes;
import principal.rodsoftware.br.com.comandafacil.ListarPorcoes;

public class PorcoesListener implements AdapterView.OnItemClickListener {
	private final ListarPorcoes ListarPorcoes_Activity;

	public PorcoesListener(ListarPorcoes ActivityListarPorcoes) {
		ListarPorcoes_Activity = ActivityListarPorcoes;
        ActivityListarPorcoes.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_in_left);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from getListaPorcoes at the tapped position, so the cast requires that
		// list to hold Porcoes.
		ListarPorcoes_Activity.SetarPorcaoSelecionada((Porcoes) ListarPorcoes_Activity
				.getListaPorcoes().getItemAtPosition(position));
	}
}
