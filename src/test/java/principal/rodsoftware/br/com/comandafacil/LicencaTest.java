/*
 * Covers the demo licence screens by seeding finished orders straight into the database with
 * Telas.pedido and then opening the main menu, whose counter subtracts them from the 100-order
 * demo allowance. The first test drives the subscription-check dialog and confirms the purchase
 * status stays "false", so the menu keeps its demo label, counter and About entry. The second test
 * reads the remaining orders in the About dialog and closes it. Every tap goes through Telas,
 * which idles the main looper so each dialog is up before dialogo() fetches it.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static principal.rodsoftware.br.com.comandafacil.Telas.dialogo;
import static principal.rodsoftware.br.com.comandafacil.Telas.texto;
import static principal.rodsoftware.br.com.comandafacil.Telas.tocar;

import android.app.Dialog;
import android.view.View;

import com.br.rodsoftware.comandafacil2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import principal.rodsoftware.DAO.StatusCompraDAO;

/** A licença: o contador da demonstração, a verificação da assinatura (sempre não paga aqui) e o Sobre. */
@RunWith(RobolectricTestRunner.class)
public class LicencaTest {

    @Test
    public void verificarAssinaturaNaoPagaMantemDemonstracao() {
        // Three finished orders dated today leave 100 - 3 = 97 in the counter text.
        pedidos(3);
        MenuPrincipal menu = Telas.abrirMenu();
        assertEquals("Você ainda tem 97 pedido(s) para fazer os testes.", texto(menu, R.id.cpMenuLimiteTeste));

        tocar(menu, R.id.layoutMenu_CheckAss);
        Dialog verificar = dialogo();
        // The validate button writes its report into a text field of the same dialog, which is
        // read right after.
        tocar(verificar, R.id.btnCustomValidarStatusCompra);

        String relatorio = texto(verificar, R.id.campoCustomVerificarStatusCompra);
        String hoje = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertTrue(relatorio, relatorio.contains("Hoje é: " + hoje));
        assertTrue(relatorio, relatorio.contains("Chave inválida, restaurar padrão..."));
        assertTrue(relatorio, relatorio.contains("Verificar via Google Play"));
        assertFalse(relatorio, relatorio.contains("LIBERADO O USO PARA O USUÁRIO"));
        // The stored status is read back through the DAO, so the check is on the database and not
        // only on the screen.
        assertEquals("false", new StatusCompraDAO(menu).getStatusCompra().getStatus());
        assertEquals("Versão de demonstração", texto(menu, R.id.campoNovoMenuRegistroVersao));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layMenuLimiteTeste).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layoutMenu_Sobre).getVisibility());
    }

    @Test
    public void sobreMostraPedidosQueRestam() {
        // Two seeded orders give 100 - 2 = 98, which the About dialog prints without the "(s)"
        // wording of the menu.
        pedidos(2);
        MenuPrincipal menu = Telas.abrirMenu();
        tocar(menu, R.id.layoutMenu_Sobre);

        Dialog demonstracao = dialogo();
        assertEquals("98 pedidos", texto(demonstracao, R.id.campoCustomVD_QTDPedidos));
        tocar(demonstracao, R.id.layoutCustomVD_Ok);
        assertFalse(demonstracao.isShowing());
    }

    /**
     * Each order is FINALIZADO, dated today, with total 10.0 and profit 2.0; these tests read only
     * how many there are.
     */
    private static void pedidos(int quantidade) {
        String hoje = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        for (int i = 0; i < quantidade; i++) {
            Telas.pedido(hoje, "FINALIZADO", 10.0, 2.0);
        }
    }
}
