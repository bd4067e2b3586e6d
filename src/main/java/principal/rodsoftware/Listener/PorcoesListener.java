package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Porcoes;
import principal.rodsoftware.br.com.comandafacil.ListarPorcoes;

public class PorcoesListener implements AdapterView.OnItemClickListener {
	private final ListarPorcoes ListarBebidas_Activity;

	public PorcoesListener(ListarPorcoes ActivityListarBebidas) {
		ListarBebidas_Activity = ActivityListarBebidas;
        ActivityListarBebidas.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_in_left);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ListarBebidas_Activity.SetarPorcaoSelecionada((Porcoes) ListarBebidas_Activity
				.getListaPorcoes().getItemAtPosition(position));
	}
}
