/*
 * Reports a tapped Bebidas row of ListarBebidas's list to that activity; unlike the order-screen
 * listener there is no dialog, only the item.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Bebidas;
import principal.rodsoftware.br.com.comandafacil.ListarBebidas;

public class BebidasListener implements AdapterView.OnItemClickListener {
    private final ListarBebidas ListarBebidas_Activity;

    public BebidasListener(ListarBebidas listarBebidas) {
        this.ListarBebidas_Activity = listarBebidas;
        ListarBebidas_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast fails with ClassCastException if the list at this position holds anything but a
        // Bebidas.
        ListarBebidas_Activity.SetarBebidaSelecionada((Bebidas) ListarBebidas_Activity.getListaBebidas().getItemAtPosition(position));
    }
}
