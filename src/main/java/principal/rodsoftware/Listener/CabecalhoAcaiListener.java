/*
 * Passes the Cabecalho_Acai entry at a tapped row of ListarPedidoAcai's list back to that activity
 * through SetarCabAcaiSelecionado; it stores only the activity reference.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Cabecalho_Acai;
import principal.rodsoftware.br.com.comandafacil.ListarPedidoAcai;

public class CabecalhoAcaiListener implements AdapterView.OnItemClickListener {
    private final ListarPedidoAcai ListarPedidoAcai_Activity;

    public CabecalhoAcaiListener(ListarPedidoAcai listarPedidoAcai) {
        this.ListarPedidoAcai_Activity = listarPedidoAcai;
        // Called once in the constructor, so both enter and exit of the activity's pending
        // transition use slide-in-left.
        this.ListarPedidoAcai_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListarPedidoAcai_Activity.SetarCabAcaiSelecionado((Cabecalho_Acai) ListarPedidoAcai_Activity.getListaCab_Acai().getItemAtPosition(position));
    }
}
