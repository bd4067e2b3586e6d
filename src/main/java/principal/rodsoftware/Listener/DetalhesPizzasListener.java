/*
 * Reports a chosen Detalhe_Pizzas row of AnotarPedidoPizza's detail list to that activity, which
 * receives just the item.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Detalhe_Pizzas;
import principal.rodsoftware.br.com.comandafacil.AnotarPedidoPizza;

public class DetalhesPizzasListener implements AdapterView.OnItemClickListener{
    private final AnotarPedidoPizza AnotarPedidoPizza_Activity;

    public DetalhesPizzasListener(AnotarPedidoPizza anotarPedidoPizza) {
        this.AnotarPedidoPizza_Activity = anotarPedidoPizza;
        AnotarPedidoPizza_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is applied to getListaDetalhePizzas rather than parent, so the listener belongs
        // on that list only.
        AnotarPedidoPizza_Activity.SetarDetalhePizzaSelecionado((Detalhe_Pizzas) AnotarPedidoPizza_Activity.getListaDetalhePizzas().getItemAtPosition(position));
    }
}
