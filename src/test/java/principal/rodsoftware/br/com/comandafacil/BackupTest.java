/*
 * Tests the Export DB and Import DB blocks of the main menu under Robolectric, driving taps
 * through the Telas helpers and reading the permission requests, dialogs, alerts and toasts that
 * Robolectric records. Each test begins with or without write access to external storage, because
 * that choice decides whether the menu asks for permission or carries on to the confirmation
 * dialog. The import tests check what happens after the user answers that dialog: "No" leaves no
 * alert, and "Yes" shows the error alert when write access is granted, or a repeat request when it
 * is not.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static principal.rodsoftware.br.com.comandafacil.Telas.dialogo;
import static principal.rodsoftware.br.com.comandafacil.Telas.texto;
import static principal.rodsoftware.br.com.comandafacil.Telas.tocar;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.br.rodsoftware.comandafacil2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Exportar BD e Importar BD. O código lê o banco em /data/data/<pacote>/databases, onde o aparelho o
 * guarda; o Robolectric o guarda em outra pasta, então aqui a cópia não acontece e só o pedido de
 * permissão, a confirmação e a mensagem de erro da importação podem ser vistos.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    /**
     * One-element permission array used in two ways: granted to the application through its
     * shadow, and compared with assertArrayEquals against the array the menu requested.
     */
    private static final String[] GRAVAR = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void exportarSemPermissaoPedeAcessoAoArmazenamento() {
        MenuPrincipal menu = Telas.abrirMenu();
        tocar(menu, R.id.layoutMenu_ExportDB);

        // With no permission granted, the export tap records a permission request on the activity
        // shadow instead of copying anything. getLastRequestedPermission returns the most recent
        // of those requests.
        ShadowActivity.PermissionsRequest pedido = shadowOf(menu).getLastRequestedPermission();
        assertEquals(MenuPrincipal.REQUEST_PERMISSIONS_CODE, pedido.requestCode);
        assertArrayEquals(GRAVAR, pedido.requestedPermissions);
    }

    @Test
    public void importarPerguntaAntesESemBackupMostraErro() {
        // Granted before the menu is built, so the import tap goes straight to the confirmation
        // dialog without any permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GRAVAR);
        MenuPrincipal menu = Telas.abrirMenu();

        tocar(menu, R.id.layoutMenu_ImportDB);
        Dialog pergunta = dialogo();
        assertEquals("Confirma a importação?", texto(pergunta, R.id.customMsgSimNao_Titulo));
        // Answering "No" must close the question and start nothing, so no alert dialog has been
        // created.
        tocar(pergunta, R.id.layoutcustomMsgSimNao_Nao);
        assertFalse(pergunta.isShowing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The second attempt answers "Yes". Only the fixed prefix up to the line break is
        // compared, so whatever detail follows it does not affect the test.
        tocar(menu, R.id.layoutMenu_ImportDB);
        tocar(dialogo(), R.id.layoutcustomMsgSimNao_Sim);
        AlertDialog erro = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ops!", shadowOf(erro).getTitle().toString());
        assertTrue(shadowOf(erro).getMessage().toString()
                .startsWith("Ocorreu um erro na importação de seu backup:\n"));
    }

    @Test
    public void importarSemPermissaoPedeEDepoisMandaRepetir() {
        // No permission here, so confirming the import records a request for the same write
        // permission.
        MenuPrincipal menu = Telas.abrirMenu();
        tocar(menu, R.id.layoutMenu_ImportDB);
        tocar(dialogo(), R.id.layoutcustomMsgSimNao_Sim);
        assertArrayEquals(GRAVAR, shadowOf(menu).getLastRequestedPermission().requestedPermissions);

        // Robolectric does not call the result callback itself, so the permission is granted on
        // the shadow and the callback is invoked directly with a granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GRAVAR);
        menu.onRequestPermissionsResult(MenuPrincipal.REQUEST_PERMISSIONS_CODE, GRAVAR,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs pending main-looper tasks so that anything the callback posts has happened before
        // the toast is read.
        shadowOf(Looper.getMainLooper()).idle();

        // After the grant, the menu only asks the user to repeat the action; the null alert shows
        // no import was attempted yet.
        assertEquals("Repita a operação!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
