package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Mesas;
import principal.rodsoftware.br.com.comandafacil.IniciarPedido;

/**
 * Forwards the tapped Mesas and the dialog to IniciarPedido; this class never dismisses the
 * dialog.
 */
public class IniciarPedido_MesasListener implements AdapterView.OnItemClickListener {
  private final IniciarPedido ListarMesas_Activity;
  private final Dialog dialog;


    public IniciarPedido_MesasListener(IniciarPedido iniciarPedido, Dialog dialog) {
      this.ListarMesas_Activity = iniciarPedido;
      this.dialog = dialog;
      ListarMesas_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // getListaMesas() must hold Mesas items, or the cast throws.
      ListarMesas_Activity.SetarMesaSelecionada((Mesas) ListarMesas_Activity.getListaMesas().getItemAtPosition(position), dialog);
  }
}
