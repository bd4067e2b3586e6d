package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Passos de usuário usados pelos testes: abrir o menu, tocar, digitar e seguir para a próxima tela. */
final class Telas {

    private Telas() {
    }

    /** Abre o aplicativo no menu principal e fecha o diálogo de boas-vindas, se houver. */
    static MenuPrincipal abrirMenu() {
        MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
        Dialog bemVindo = ShadowDialog.getLatestDialog();
        if (bemVindo != null) {
            bemVindo.dismiss();
        }
        ShadowDialog.reset();
        return menu;
    }

    /** Toca num controle e deixa a fila principal andar. */
    static void tocar(View controle) {
        assertNotNull("controle ausente", controle);
        controle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tocar(Activity tela, int id) {
        tocar(tela.findViewById(id));
    }

    static void tocar(Dialog dialogo, int id) {
        tocar(dialogo.findViewById(id));
    }

    /** Toca na linha pos de uma lista. */
    static void tocarLinha(ListView lista, int pos) {
        shadowOf(lista).populateItems();
        lista.performItemClick(lista.getAdapter().getView(pos, null, lista), pos, lista.getAdapter().getItemId(pos));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void digitar(Dialog dialogo, int id, String texto) {
        ((TextView) dialogo.findViewById(id)).setText(texto);
    }

    static void digitar(Activity tela, int id, String texto) {
        ((TextView) tela.findViewById(id)).setText(texto);
    }

    static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    static String texto(Dialog dialogo, int id) {
        return ((TextView) dialogo.findViewById(id)).getText().toString();
    }

    /** O diálogo mostrado por último, que precisa estar aberto. */
    static Dialog dialogo() {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertNotNull("nenhum diálogo aberto", dialogo);
        return dialogo;
    }

    /** Abre a tela que o último toque pediu, que precisa ser do tipo esperado. */
    static <T extends Activity> T seguir(Class<T> tipo) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nenhuma tela foi aberta", intent);
        assertEquals(tipo.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(tipo, intent).setup().get();
    }
}
