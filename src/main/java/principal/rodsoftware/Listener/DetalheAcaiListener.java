/*
 * Hands the Detalhe_Acai item at a tapped row of MontagemAcai's detail list to SetarDetalheAcai;
 * no dialog is involved.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.Detalhe_Acai;
import principal.rodsoftware.br.com.comandafacil.MontagemAcai;

public class DetalheAcaiListener implements AdapterView.OnItemClickListener {
    private final MontagemAcai MontagemAcai_Activity;

    public DetalheAcaiListener(MontagemAcai montagemAcai) {
        this.MontagemAcai_Activity = montagemAcai;
        MontagemAcai_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading from getListaDetalheAcai rather than parent assumes this listener is set on that
        // same list.
        MontagemAcai_Activity.SetarDetalheAcai((Detalhe_Acai) MontagemAcai_Activity.getListaDetalheAcai().getItemAtPosition(position));
    }
}
