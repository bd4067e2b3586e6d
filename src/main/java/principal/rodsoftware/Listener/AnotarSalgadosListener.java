/*
 * Forwards a tapped Salgados row from AnotarPedidoSalgado's list, along with the dialog the list
 * appears in, to SetarSalgadoSelecionada on that same activity.
 */
package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Salgados;
import principal.rodsoftware.br.com.comandafacil.AnotarPedidoSalgado;

public class AnotarSalgadosListener implements AdapterView.OnItemClickListener {
    private final AnotarPedidoSalgado AnotarPedidoSalgado_Activity;
    private final Dialog dialog;

    public AnotarSalgadosListener(AnotarPedidoSalgado anotarPedidoSalgado, Dialog dialog) {
        this.AnotarPedidoSalgado_Activity = anotarPedidoSalgado;
        this.dialog = dialog;
        AnotarPedidoSalgado_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the activity's getListaSalgados instead of parent to fetch the item, so both must
        // be the same list or the wrong item is sent.
        AnotarPedidoSalgado_Activity.SetarSalgadoSelecionada((Salgados) AnotarPedidoSalgado_Activity.getListaSalgados().getItemAtPosition(position), dialog);
    }
}
