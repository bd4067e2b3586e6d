package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Tamanho_Acai;
import principal.rodsoftware.br.com.comandafacil.MontagemAcai;

public class TamanhosMontagemAcaiListener implements AdapterView.OnItemClickListener {

	private final MontagemAcai ListarMesas_Activity;
	private final Dialog dialog;

	public TamanhosMontagemAcaiListener(MontagemAcai ListarMesas,Dialog dialog) {
		this.ListarMesas_Activity = ListarMesas;
        ListarMesas.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_in_left);
        this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ListarMesas_Activity.SetarTamanhoSelecionado((Tamanho_Acai) ListarMesas_Activity
				.getListaTamanho().getItemAtPosition(position), dialog);
	}

}
