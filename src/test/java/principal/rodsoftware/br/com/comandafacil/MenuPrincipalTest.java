/*
 * Starts MenuPrincipal on a new database with a fixed screen size and density and native graphics.
 * It checks the seeded counts, the application class and the welcome dialog. Then it draws the
 * menu with the dialog over it into target/menu_principal.png. Native mode is what lets View.draw
 * produce real pixels for the image. The fixed qualifiers keep the window size, and so the image,
 * the same from run to run.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.br.rodsoftware.comandafacil2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * O início do aplicativo: MenuPrincipal aberto pelo Robolectric com MyApplication do manifesto.
 * Também é o comando de início do README: salva a tela em target/menu_principal.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class MenuPrincipalTest {

    @Test
    public void iniciaComContagensDoBancoNovoEBoasVindas() throws Exception {
        // Uses setupActivity directly rather than Telas.abrirMenu, because that helper dismisses
        // the welcome dialog that this test must check and draw.
        MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);

        assertTrue(menu.getApplication() instanceof MyApplication);
        // A new database already holds 27 ingredients and 30 tables but no orders, so all 100 demo
        // orders remain.
        assertEquals("27 Ingredientes", ((TextView) menu.findViewById(R.id.campoMenu_QtdIng)).getText().toString());
        assertEquals("30 Mesas", ((TextView) menu.findViewById(R.id.campoMenu_QtdMesas)).getText().toString());
        assertEquals("Você ainda tem 100 pedido(s) para fazer os testes.",
                ((TextView) menu.findViewById(R.id.cpMenuLimiteTeste)).getText().toString());

        // The latest dialog is the one shown while the activity was set up, which is the welcome
        // dialog.
        Dialog bemVindo = ShadowDialog.getLatestDialog();
        assertNotNull(bemVindo);
        assertTrue(bemVindo.isShowing());
        assertNotNull(bemVindo.findViewById(R.id.layoutBemVindo_CadEmpresa));

        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        salvarTela(menu.getWindow().getDecorView(), bemVindo.getWindow().getDecorView(),
                new File("target/menu_principal.png"));
    }

    /** Desenha a janela do menu e, por cima, a do diálogo, como o aparelho mostraria. */
    private static void salvarTela(View tela, View dialogo, File arquivo) throws Exception {
        // The bitmap takes the menu window's size in pixels, and the dialog is later drawn inside
        // those bounds.
        Bitmap bitmap = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        tela.draw(canvas);
        // Alpha 110 of 255 darkens the menu to about 43 percent black, like the dim layer behind a
        // dialog.
        canvas.drawColor(Color.argb(110, 0, 0, 0));
        // Centres the dialog: for example, a 600 px wide dialog on an 822 px window shifts right
        // by (822 - 600) / 2 = 111 px.
        canvas.translate((tela.getWidth() - dialogo.getWidth()) / 2f, (tela.getHeight() - dialogo.getHeight()) / 2f);
        dialogo.draw(canvas);
        try (FileOutputStream saida = new FileOutputStream(arquivo)) {
            // PNG is lossless, so the quality value does not change the output; try-with-resources
            // closes the stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
    }
}
