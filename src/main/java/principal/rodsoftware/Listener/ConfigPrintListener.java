/*
 * Forwards the ConfigPrint entry at a tapped row of ConfigurarImpressora's printer list to
 * SetarImpressoraSelecionada on that activity.
 */
package principal.rodsoftware.Listener;

import android.view.View;
import android.widget.AdapterView;

import principal.rodsoftware.Modelo.ConfigPrint;
import principal.rodsoftware.br.com.comandafacil.ConfigurarImpressora;

public class ConfigPrintListener implements AdapterView.OnItemClickListener {
    /**
     * The only state; the same activity type also backs ListaDispBTPareadosListener.
     */
    private final ConfigurarImpressora Lista_ConfigPrint_Activity;

    public ConfigPrintListener(ConfigurarImpressora configurarImpressora) {
        this.Lista_ConfigPrint_Activity = configurarImpressora;
        this.Lista_ConfigPrint_Activity.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_in_left);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes getListaImpressoras, so that list and the one clicked must match; a
        // non-ConfigPrint item fails the cast.
        Lista_ConfigPrint_Activity.SetarImpressoraSelecionada((ConfigPrint) Lista_ConfigPrint_Activity.getListaImpressoras().getItemAtPosition(position));
    }
}
