/*
 * Hands a tapped row to ListarTamanhos as a Tamanho_Acai size; construction also sets
 * slide-in-left for the activity's pending transition.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Tamanho_Acai;
import principal.rodsoftware.br.com.comandafacil.ListarTamanhos;

public class TamanhosListener implements AdapterView.OnItemClickListener {

	private final ListarTamanhos ListarTamanhos_Activity;

	public TamanhosListener(ListarTamanhos ListarTamanhos) {
		this.ListarTamanhos_Activity = ListarTamanhos;
        ListarTamanhos.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_in_left);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Looks the item up in getListaTamanho, so that list must hold Tamanho_Acai values for the
		// cast to work.
		ListarTamanhos_Activity.SetarTamanhoSelecionado((Tamanho_Acai) ListarTamanhos_Activity
				.getListaTamanho().getItemAtPosition(position));
	}

}
