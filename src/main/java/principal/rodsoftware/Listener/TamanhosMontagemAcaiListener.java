/*
 * Hands a tapped row of getListaTamanho to the MontagemAcai activity as a Tamanho_Acai, together
 * with the Dialog given at construction; construction also sets slide-in-left for the pending
 * transition.
 */
package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Tamanho_Acai;
import principal.rodsoftware.br.com.comandafacil.MontagemAcai;

public class TamanhosMontagemAcaiListener implements AdapterView.OnItemClickListener {

	private final MontagemAcai MontagemAcai_Activity;
	/**
	 * Dialog supplied at construction and handed unchanged to every SetarTamanhoSelecionado call.
	 */
	private final Dialog dialog;

	public TamanhosMontagemAcaiListener(MontagemAcai MontagemAcai,Dialog dialog) {
		this.MontagemAcai_Activity = MontagemAcai;
        MontagemAcai.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_in_left);
        this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MontagemAcai_Activity.SetarTamanhoSelecionado((Tamanho_Acai) MontagemAcai_Activity
				.getListaTamanho().getItemAtPosition(position), dialog);
	}

}
