package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Cabecalho_Acai;
import principal.rodsoftware.br.com.comandafacil.ListarPedidoAcai;

/**
 * Passes the tapped Cabecalho_Acai to the activity.
 */
public class CabecalhoAcaiListener implements AdapterView.OnItemClickListener {
    private final ListarPedidoAcai ListarIngredientes_Activity;

    public CabecalhoAcaiListener(ListarPedidoAcai listarIngredientes) {
        this.ListarIngredientes_Activity = listarIngredientes;
        // Fires when the listener is created, so it only affects a transition pending at that
        // moment.
        this.ListarIngredientes_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListarIngredientes_Activity.SetarCabAcaiSelecionado((Cabecalho_Acai) ListarIngredientes_Activity.getListaCab_Acai().getItemAtPosition(position));
    }
}
