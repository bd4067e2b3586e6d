/*
 * Sends the Mesas item at a tapped row of IniciarPedido's table list, with the dialog holding that
 * list, to SetarMesaSelecionada; both references are final and never change.
 */
package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Mesas;
import principal.rodsoftware.br.com.comandafacil.IniciarPedido;

public class IniciarPedido_MesasListener implements AdapterView.OnItemClickListener {
  private final IniciarPedido IniciarPedido_Activity;
  private final Dialog dialog;


    public IniciarPedido_MesasListener(IniciarPedido iniciarPedido, Dialog dialog) {
      this.IniciarPedido_Activity = iniciarPedido;
      this.dialog = dialog;
      IniciarPedido_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Parent is ignored; position indexes getListaMesas, and an item that is not a Mesas fails
      // the cast.
      IniciarPedido_Activity.SetarMesaSelecionada((Mesas) IniciarPedido_Activity.getListaMesas().getItemAtPosition(position), dialog);
  }
}
