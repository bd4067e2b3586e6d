package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.br.rodsoftware.comandafacil2.R;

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

    /**
     * Abre um pedido como o usuário: Início rápido, escolhe a mesa livre na grade, digita o cliente e toca
     * em Iniciar. Devolve a tela IniciarPedido com o pedido aberto.
     */
    static IniciarPedido iniciarPedido(int numeroMesa, String cliente) {
        tocar(abrirMenu(), R.id.layoutMenu_IniRapido);
        IniciarPedido tela = seguir(IniciarPedido.class);
        escolherMesa(tela, numeroMesa);
        digitar(tela, R.id.campoIniciarPed_Cliente, cliente);
        tocar(tela, R.id.btnIniciarPed_Iniciar);
        return tela;
    }

    /** Toca no ícone da mesa na grade de mesas aberta pela tela. */
    static void escolherMesa(Activity tela, int numeroMesa) {
        tocar(tela, R.id.layoutIniciarPed_Mesa);
        ViewGroup grade = dialogo().findViewById(R.id.flexListaMesas);
        for (int i = 0; i < grade.getChildCount(); i++) {
            View icone = grade.getChildAt(i);
            if (((TextView) icone.findViewById(R.id.cpIconMesa_Mesa)).getText().toString().equals("MESA " + numeroMesa)) {
                tocar(icone);
                return;
            }
        }
        throw new AssertionError("mesa " + numeroMesa + " ausente da grade");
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
