package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.br.com.comandafacil.Monitor_Pedidos;

public class MonitorPedidos_Listener implements AdapterView.OnItemClickListener {
    private final Monitor_Pedidos ListarIngredientes_Activity;

    public MonitorPedidos_Listener(Monitor_Pedidos ActivityListarIngredientes) {
        ListarIngredientes_Activity = ActivityListarIngredientes;
        ActivityListarIngredientes.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListarIngredientes_Activity.SetarMesaSelecionada((Cabecalho_Pedido) ListarIngredientes_Activity
                .getListaMesas().getItemAtPosition(position));
    }
}
