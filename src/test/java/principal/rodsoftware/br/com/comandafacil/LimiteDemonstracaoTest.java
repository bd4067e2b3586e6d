/*
 * Fills the demo allowance and checks that the menu then blocks new orders and sends Quick start
 * to the subscription screen. It also checks that a purchase attempt from the Premium entry ends
 * without payment and leaves the counter untouched. Orders are seeded with Telas.pedido and
 * Telas.iniciarPedido, and seguir confirms which screen each tap started.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static principal.rodsoftware.br.com.comandafacil.Telas.*;

import com.br.rodsoftware.comandafacil2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** O limite da demonstração: 100 pedidos sem licença, e a assinatura que nunca é paga aqui. */
@RunWith(RobolectricTestRunner.class)
public class LimiteDemonstracaoTest {

    @Test
    public void centesimoPedidoLevaInicioRapidoParaAssinarLicenca() {
        // 99 orders on a fixed past date plus one opened through the UI make 100, so the counter
        // stops on the blocking message whatever the orders' dates.
        for (int i = 0; i < 99; i++) {
            pedido("01-03-2024", "FINALIZADO", 0.0, 0.0);
        }
        iniciarPedido(1, "ultimo");

        MenuPrincipal menu = abrirMenu();
        assertEquals("Você precisa se tornar Premium ou regularizar seu pagamento na Google Play para continuar fazendo novos pedidos.",
                texto(menu, R.id.cpMenuLimiteTeste));
        // At the limit, Quick start opens AssinarLicenca instead of IniciarPedido, and seguir
        // fails if any other screen starts.
        tocar(menu, R.id.layoutMenu_IniRapido);
        AssinarLicenca assinar = seguir(AssinarLicenca.class);
        assertEquals("Assinatura Premium (vk_ass_inicial)\n\nA versão de demonstração permite 100 pedidos. Com a assinatura os pedidos são ilimitados.",
                texto(assinar, R.id.campoAssinar_Descricao));
    }

    @Test
    public void assinarPeloPremiumTerminaSemPagamento() {
        tocar(abrirMenu(), R.id.layoutMenu_Premium);
        AssinarLicenca assinar = seguir(AssinarLicenca.class);

        // Under Robolectric the billing client reports the service unavailable, and the screen
        // prints that reason below its own failure line.
        tocar(assinar, R.id.layoutAssinar_Assinar);

        assertEquals("A assinatura não foi concluída.\nBilling service unavailable on device.", texto(assinar, R.id.campoAssinar_Retorno));
        // A freshly opened menu still counts all 100 orders, so the failed purchase changes
        // nothing.
        assertEquals("Você ainda tem 100 pedido(s) para fazer os testes.", texto(abrirMenu(), R.id.cpMenuLimiteTeste));
    }
}
