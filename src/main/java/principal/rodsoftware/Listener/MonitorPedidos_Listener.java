/*
 * Hands a tapped row to the Monitor_Pedidos activity as a Cabecalho_Pedido order header;
 * construction also sets slide-in-left as the activity's pending transition animation.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.br.com.comandafacil.Monitor_Pedidos;

public class MonitorPedidos_Listener implements AdapterView.OnItemClickListener {
    private final Monitor_Pedidos Monitor_Pedidos_Activity;

    public MonitorPedidos_Listener(Monitor_Pedidos ActivityMonitorPedidos) {
        Monitor_Pedidos_Activity = ActivityMonitorPedidos;
        ActivityMonitorPedidos.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The method and getter names mention tables, but the row is cast to Cabecalho_Pedido, so
        // getListaMesas must be backed by order headers.
        Monitor_Pedidos_Activity.SetarMesaSelecionada((Cabecalho_Pedido) Monitor_Pedidos_Activity
                .getListaMesas().getItemAtPosition(position));
    }
}
