package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Detalhe_Salgados;
import principal.rodsoftware.br.com.comandafacil.AnotarPedidoSalgado;

/**
 * Forwards a tapped Detalhe_Salgados row to AnotarPedidoSalgado, with no dialog.
 */
public class DetalhesSalgadosListener implements AdapterView.OnItemClickListener {
    private final AnotarPedidoSalgado ListarSalgados_Activity;

    public DetalhesSalgadosListener(AnotarPedidoSalgado anotarPedidoSalgado) {
        this.ListarSalgados_Activity = anotarPedidoSalgado;
        ListarSalgados_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is resolved on getListaDetalheSalgados(), so set this listener on that list
        // only.
        ListarSalgados_Activity.SetarDetalheSalgadoSelecionado((Detalhe_Salgados) ListarSalgados_Activity.getListaDetalheSalgados().getItemAtPosition(position));
    }
}
