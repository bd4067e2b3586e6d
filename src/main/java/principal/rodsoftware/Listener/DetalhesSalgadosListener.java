/*
 * Hands the tapped Detalhe_Salgados row of AnotarPedidoSalgado's detail list back to that
 * activity; unlike AnotarSalgadosListener it carries no dialog.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Detalhe_Salgados;
import principal.rodsoftware.br.com.comandafacil.AnotarPedidoSalgado;

public class DetalhesSalgadosListener implements AdapterView.OnItemClickListener {
    private final AnotarPedidoSalgado AnotarPedidoSalgado_Activity;

    public DetalhesSalgadosListener(AnotarPedidoSalgado anotarPedidoSalgado) {
        this.AnotarPedidoSalgado_Activity = anotarPedidoSalgado;
        // Runs once in the constructor: both animations of the activity's pending transition
        // become slide-in-left.
        AnotarPedidoSalgado_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item taken from getListaDetalheSalgados, not parent.
        AnotarPedidoSalgado_Activity.SetarDetalheSalgadoSelecionado((Detalhe_Salgados) AnotarPedidoSalgado_Activity.getListaDetalheSalgados().getItemAtPosition(position));
    }
}
