/*
 * Passes the Mesas item at a tapped row of FinalizarAtendimento's table list, plus the dialog the
 * list is shown in, to SetarMesaSelecionada on that activity.
 */
package principal.rodsoftware.Listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Mesas;
import principal.rodsoftware.br.com.comandafacil.FinalizarAtendimento;

public class FinalizarAtendimento_MesasListener implements AdapterView.OnItemClickListener {
    private final FinalizarAtendimento FinalizarAtendimento_Activity;
    /**
     * Forwarded untouched on each click; this class never dismisses it.
     */
    private final Dialog dialog;

    public FinalizarAtendimento_MesasListener(FinalizarAtendimento finalizarAtendimento, Dialog dialog) {
        this.FinalizarAtendimento_Activity = finalizarAtendimento;
        this.dialog = dialog;
        FinalizarAtendimento_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getListaMesas must return the list this listener is attached to, since parent is
        // ignored.
        FinalizarAtendimento_Activity.SetarMesaSelecionada((Mesas) FinalizarAtendimento_Activity.getListaMesas().getItemAtPosition(position), dialog);
    }
}
