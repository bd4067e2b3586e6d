/*
 * Drives the closing of a table's service under Robolectric. Each test opens an order on a table,
 * adds items through the note screens or straight into the database, and then opens
 * FinalizarAtendimento from the menu or from IniciarPedido. The tests check the grouped bill and
 * its total, the change dialog and the printed bill, and, after closing, that the order is
 * FINALIZADO, the table LIVRE and the items ENTREGUE. Catalog setup goes through
 * AnotarPedidoTest's BEBIDA and PRODUTO descriptors, and all screen handling goes through Telas
 * helpers. IniciarPedido is paused before the next screen is followed and resumed afterwards, in
 * the order the app itself switches screens.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.util.List;

import principal.rodsoftware.DAO.BebidasDAO;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.DetalheBebidasDAO;
import principal.rodsoftware.DAO.DetalheProdutosDAO;
import principal.rodsoftware.DAO.MesasDAO;
import principal.rodsoftware.Modelo.Bebidas;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Detalhe_Bebidas;
import principal.rodsoftware.Modelo.Detalhe_Produtos;

/** Finalizar atendimento: pesquisa da mesa, conta agrupada, troco, pedido FINALIZADO e mesa LIVRE. */
@RunWith(RobolectricTestRunner.class)
public class FinalizarAtendimentoTest {

    /**
     * Formats in the default locale's currency, so expected amounts such as moeda(22.5) are
     * written the same way the screens render them under this runner.
     */
    private static String moeda(double valor) {
        return NumberFormat.getCurrencyInstance().format(valor);
    }

    @Test
    public void mostraContaAgrupadaCalculaTrocoEFecha() throws Exception {
        // Registers the drink catalog before any screen opens, so SUCO is offered on the note
        // screen; here it costs 7.50 each, and 3 × 7.50 gives the 22.50 checked below.
        AnotarPedidoTest.BEBIDA.cadastrar.accept(RuntimeEnvironment.getApplication());
        MenuPrincipal menu = Telas.abrirMenu();
        ActivityController<IniciarPedido> iniciar = Telas.iniciarPedido(1, "Ana");
        Telas.tocar(iniciar.get(), AnotarPedidoTest.BEBIDA.opcao);
        // Pausing IniciarPedido before following to AnotarPedidoBebida, and resuming it after
        // concluding, brings it back to the front the way the app does, which is when it
        // recalculates the order total.
        iniciar.pause();
        Activity anotar = Telas.seguir(AnotarPedidoBebida.class);
        // Two separate entries of the same drink, 2 and then 1, so the bill can be checked to
        // merge them into one row of quantity 3.
        AnotarPedidoTest.incluir(anotar, AnotarPedidoTest.BEBIDA, "2", "");
        AnotarPedidoTest.incluir(anotar, AnotarPedidoTest.BEBIDA, "1", "");
        Telas.tocar(anotar, AnotarPedidoTest.BEBIDA.concluir);
        iniciar.resume();
        // The order ID is read while the table still holds the order, so the order can be fetched
        // by its own ID after closing frees the table.
        Long pedido = new CabecalhoPedidoDAO(menu).DadosCabecalhoPedido_ID_Mesa("1").getID();

        FinalizarAtendimento tela = abrirFinalizar(menu);
        assertEquals("MESA 01", Telas.texto(tela, R.id.campoFimPed_NumMesa));
        assertEquals("ANA", Telas.texto(tela, R.id.campoFimPed_Cliente));
        assertEquals(moeda(22.5), Telas.texto(tela, R.id.campoFimAtdo_Total));
        ListView conta = tela.findViewById(R.id.listFimAtdo_Pedidos);
        assertEquals(1, conta.getAdapter().getCount());
        View linha = conta.getAdapter().getView(0, null, conta);
        assertEquals("SUCO", ((TextView) linha.findViewById(R.id.campoFimConta_Nome)).getText().toString());
        assertEquals("3", ((TextView) linha.findViewById(R.id.campoFimConta_qtd)).getText().toString());

        Telas.tocar(tela, R.id.layoutFimAtdo_Finalizar);
        // The change dialog repeats the bill total; 30.00 in cash minus 22.50 gives the 7.50 of
        // change shown after tapping calculate.
        Dialog troco = Telas.dialogo();
        assertEquals(moeda(22.5), Telas.texto(troco, R.id.campoFimTroco_Total));
        Telas.digitar(troco, R.id.campoFimTroco_Dinheiro, "30");
        Telas.tocar(troco, R.id.layoutFimTroco_Calc);
        assertEquals(moeda(7.5), Telas.texto(troco, R.id.campoFimTroco_ValTroco));
        Telas.tocar(troco, R.id.layoutFimTroco_Fim);
        // The order, table and item states are read only after waiting on the closing screen.
        Telas.esperarFechar(tela);

        Cabecalho_Pedido fechado = new CabecalhoPedidoDAO(menu).DadosCabecalhoPedido_ID_Pedido(pedido.toString());
        assertEquals("FINALIZADO", fechado.getStatus());
        assertEquals(22.5, fechado.getTotal(), 0.001);
        assertEquals("LIVRE", new MesasDAO(menu).DadosMesa("1").getStatus());
        // Each drink row of the closed order must now be ENTREGUE.
        for (Detalhe_Bebidas item : new DetalheBebidasDAO(menu).Lista_Detalhes_Bebidas(pedido.toString())) {
            assertEquals("ENTREGUE", item.getStatus());
        }
    }

    @Test
    public void pesquisaAMesaESomaNaContaOMesmoItemADoisPrecos() {
        AnotarPedidoTest.BEBIDA.cadastrar.accept(RuntimeEnvironment.getApplication());
        MenuPrincipal menu = Telas.abrirMenu();
        // Table 1 is opened too, so the search for "02" below must narrow two occupied tables down
        // to one.
        Telas.iniciarPedido(1, "Ana");
        ActivityController<IniciarPedido> iniciar = Telas.iniciarPedido(2, "Bia");
        Telas.tocar(iniciar.get(), AnotarPedidoTest.BEBIDA.opcao);
        iniciar.pause();
        Activity anotar = Telas.seguir(AnotarPedidoBebida.class);
        AnotarPedidoTest.incluir(anotar, AnotarPedidoTest.BEBIDA, "2", "");
        // o suco sobe de 7,50 para 10,00 no catálogo com o pedido aberto
        BebidasDAO catalogo = new BebidasDAO(menu);
        Bebidas suco = catalogo.DadosBebida("1");
        suco.setValor(10.0);
        catalogo.EditarBebida(suco);
        AnotarPedidoTest.incluir(anotar, AnotarPedidoTest.BEBIDA, "1", "");
        Telas.tocar(anotar, AnotarPedidoTest.BEBIDA.concluir);
        iniciar.resume();

        // The table is picked through the search dialog rather than abrirFinalizar, because
        // abrirFinalizar takes row 0 with no filter typed.
        Telas.tocar(menu, R.id.layoutMenu_FimAtdto);
        FinalizarAtendimento tela = Telas.seguir(FinalizarAtendimento.class);
        Telas.tocar(tela, R.id.layoutFimPed_Mesa);
        Dialog mesas = Telas.dialogo();
        Telas.digitar(mesas, R.id.campoPesMesa_Pesquisar, "02");
        Telas.tocar(mesas, R.id.imgPesMesa_Pesquisar);
        ListView achadas = mesas.findViewById(R.id.listPesMesa_Lista);
        assertEquals(1, achadas.getAdapter().getCount());
        Telas.tocarLinha(achadas, 0);
        assertEquals("MESA 02", Telas.texto(tela, R.id.campoFimPed_NumMesa));
        // The first bill row totals 25.00. That is the sum of each entry at its own price, not 3 ×
        // 10.00 = 30.00 at the current catalog price.
        assertEquals(moeda(25), Telas.texto(tela, R.id.campoFimAtdo_Total));
        ListView conta = tela.findViewById(R.id.listFimAtdo_Pedidos);
        View linha = conta.getAdapter().getView(0, null, conta);
        assertEquals(moeda(25), ((TextView) linha.findViewById(R.id.campoFimConta_total)).getText().toString());
    }

    @Test
    public void finalizarDeIniciarPedidoJaTrazAMesaEEntregaOsProdutos() throws Exception {
        // Uses the product catalog instead of drinks, so closing is checked to mark product rows
        // as delivered.
        AnotarPedidoTest.PRODUTO.cadastrar.accept(RuntimeEnvironment.getApplication());
        ActivityController<IniciarPedido> controle = Telas.iniciarPedido(1, "Ana");
        IniciarPedido iniciar = controle.get();
        Telas.tocar(iniciar, AnotarPedidoTest.PRODUTO.opcao);
        controle.pause();
        Activity anotar = Telas.seguir(AnotarPedidoProdutos.class);
        AnotarPedidoTest.incluir(anotar, AnotarPedidoTest.PRODUTO, "1", "");
        Telas.tocar(anotar, AnotarPedidoTest.PRODUTO.concluir);
        controle.resume();
        String pedido = new CabecalhoPedidoDAO(iniciar).DadosCabecalhoPedido_ID_Mesa("1").getID().toString();
        // The Finalizar button on IniciarPedido finishes that screen and opens
        // FinalizarAtendimento already filled with table 1 and its client, with no table search.
        Telas.tocar(iniciar, R.id.btnIniciarPed_Finalizar);
        assertTrue(iniciar.isFinishing());
        FinalizarAtendimento tela = Telas.seguir(FinalizarAtendimento.class);
        assertEquals("MESA 01", Telas.texto(tela, R.id.campoFimPed_NumMesa));
        assertEquals("ANA", Telas.texto(tela, R.id.campoFimPed_Cliente));

        Telas.tocar(tela, R.id.layoutFimAtdo_Finalizar);
        // Finishing from the change dialog with no cash typed still frees the table and delivers
        // the items.
        Telas.tocar(Telas.dialogo(), R.id.layoutFimTroco_Fim);
        Telas.esperarFechar(tela);
        assertEquals("LIVRE", new MesasDAO(tela).DadosMesa("1").getStatus());
        // Exactly one product row, the one added above, must now be ENTREGUE.
        List<Detalhe_Produtos> produtos = new DetalheProdutosDAO(tela).Lista_Detalhes_Produtos(pedido);
        assertEquals(1, produtos.size());
        assertEquals("ENTREGUE", produtos.get(0).getStatus());
    }

    @Test
    public void dinheiroMenorQueAContaNaoDaTroco() {
        MenuPrincipal menu = Telas.abrirMenu();
        // The açaí goes in with status COZINHA; its 12.00 is more than the 10.00 typed as cash
        // below.
        acaiNoPedidoDaMesa1(Telas.iniciarPedido(1, "Ana"), "COZINHA");
        FinalizarAtendimento tela = abrirFinalizar(menu);

        Telas.tocar(tela, R.id.layoutFimAtdo_Finalizar);
        Dialog troco = Telas.dialogo();
        Telas.digitar(troco, R.id.campoFimTroco_Dinheiro, "10");
        Telas.tocar(troco, R.id.layoutFimTroco_Calc);
        // Cash below the bill raises a warning toast and leaves the change at 0.00, not 10 − 12 =
        // −2.00.
        assertEquals("Este valor não dá pra pagar a conta", ShadowToast.getTextOfLatestToast());
        assertEquals(moeda(0), Telas.texto(troco, R.id.campoFimTroco_ValTroco));
    }

    @Test
    public void acaiEntregueApareceNaContaImpressa() {
        MenuPrincipal menu = Telas.abrirMenu();
        // An açaí already ENTREGUE is still charged: the printed bill lists it and totals 12.00.
        acaiNoPedidoDaMesa1(Telas.iniciarPedido(1, "Ana"), "ENTREGUE");
        FinalizarAtendimento tela = abrirFinalizar(menu);

        // The print button on the closing screen shows the bill text in a dialog, and that text is
        // read here instead of the printer output.
        Telas.tocar(tela, R.id.layoutFimAtdo_Print);
        String conta = Telas.texto(Telas.dialogo(), R.id.campoCustomPedidosEsperando);
        assertTrue(conta, conta.contains("TOTAL CONSUMIDO\n              " + moeda(12)));
        assertTrue(conta, conta.contains("AÇAÍ\n---------------------------\n500ML - " + moeda(12)));
    }

    /** Menu › Finalizar e a primeira mesa ocupada da lista. */
    private static FinalizarAtendimento abrirFinalizar(MenuPrincipal menu) {
        Telas.tocar(menu, R.id.layoutMenu_FimAtdto);
        FinalizarAtendimento tela = Telas.seguir(FinalizarAtendimento.class);
        Telas.tocar(tela, R.id.layoutFimPed_Mesa);
        // Row 0 is taken with no filter typed; for the callers here, table 1 is the only occupied
        // table.
        Telas.tocarLinha(Telas.dialogo().findViewById(R.id.listPesMesa_Lista), 0);
        return tela;
    }

    /**
     * Um açaí de 12,00 no pedido aberto da MESA 01, com um ingrediente, feito direto no banco; depois
     * IniciarPedido volta à frente e recalcula o total, como ao sair da montagem do açaí.
     */
    private static void acaiNoPedidoDaMesa1(ActivityController<IniciarPedido> iniciar, String status) {
        // The open order is found through table 1, and the açaí row is written against that
        // order's ID.
        Telas.acai(new CabecalhoPedidoDAO(iniciar.get()).DadosCabecalhoPedido_ID_Mesa("1").getID(), status);
        iniciar.pause().resume();
    }
}
