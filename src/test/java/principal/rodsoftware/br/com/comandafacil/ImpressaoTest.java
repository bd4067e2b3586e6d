/*
 * Checks what the app sends to the Bluetooth printer and to the share chooser from the order
 * screens, the order monitor and the closing screen. Each test builds an open order for ANA on
 * table 1 through DAOs and Telas. Most tests register a default printer with Impressora.padrao,
 * then walk the menu screens with the Telas helpers. The text that reached the socket is read back
 * with Impressora.impresso, which also swaps in a fresh socket after each read. Expected texts use
 * moeda, so currency formatting follows the runtime locale. One test leaves the printer out and
 * checks the warning that leads to printer setup.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static principal.rodsoftware.br.com.comandafacil.Telas.*;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.br.rodsoftware.comandafacil2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.NumberFormat;

import principal.rodsoftware.DAO.DetalheBebidasDAO;
import principal.rodsoftware.DAO.MesasDAO;
import principal.rodsoftware.DAO.TamanhosDAO;
import principal.rodsoftware.Modelo.Detalhe_Bebidas;
import principal.rodsoftware.Modelo.Mesas;
import principal.rodsoftware.Modelo.Tamanho_Acai;

/**
 * Impressão dos pedidos na impressora Bluetooth padrão (lida no socket) e compartilhamento,
 * pelas telas de pedido. O pedido da MESA 01 é montado pelos DAOs e a tela aberta pelo menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ImpressaoTest {

    /**
     * Expected ticket for the drink row from bebida(): 2 × COCA-COLA LATA with a total of 10.00,
     * plus the date and hour stored on that row. Printing appends three line feeds; sharing sends
     * the text without them.
     */
    private static final String ITEM_BEBIDA = "--------------------\n    MESA 01    \n\n      BEBIDA    \n"
            + "--------------------\nCliente: ANA\n\n   2  X  COCA-COLA LATA\n\nTotal:\n   " + moeda(10.0)
            + "\n--------------------\nData/Hora do Pedido:\n   10-03-2025 / 20:20:00";

    /**
     * Application context handed to every DAO in this class; the rows written through it are what
     * the screens later read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void imprimeItemEResumoDeBebidas() throws Exception {
        // The default printer has to be paired and registered before anything prints; otherwise
        // the app shows the warning checked in semImpressoraPadraoLevaAConfigurar.
        Impressora.padrao("MPT-II");
        bebida(pedidoNaMesa1());
        AnotarPedidoBebida tela = abrirPedido(R.id.layoutIniciarPed_Bebidas, AnotarPedidoBebida.class);

        // Tapping the drink row opens its options dialog, whose print button prints only that
        // item.
        tocarLinha(tela.getListaDetalheBebidas(), 0);
        tocar(dialogo(), R.id.layoutOpCabAcai_Imprimir);
        assertEquals(ITEM_BEBIDA + "\n\n\n", Impressora.impresso());

        tocar(tela, R.id.layoutAnotarBebida_Print);
        String resumo = Impressora.impresso();
        assertTrue(resumo, resumo.startsWith("---------------------------\n    MESA 01\n"));
        assertTrue(resumo, resumo.contains("BEBIDAS\n---------------------------\nCOCA-COLA LATA\n   2   X   "
                + moeda(5.0) + " = " + moeda(10.0)));
        assertTrue(resumo, resumo.endsWith("TOTAL DAS BEBIDAS\n              " + moeda(10.0)
                + "\n---------------------------\n\n\n"));
    }

    @Test
    public void imprimeAcaiDaMontagemEDaLista() throws Exception {
        Impressora.padrao("MPT-II");
        pedidoNaMesa1();
        // The size is registered before the assembly screen opens, so it appears as the first row
        // of the size list; its 15.00 is what the ticket charges.
        Tamanho_Acai tamanho = new Tamanho_Acai();
        tamanho.setTamanho("500 ML");
        tamanho.setValor(15.0);
        tamanho.setValor_Custo(9.0);
        new TamanhosDAO(app).CadastrarTamanho(tamanho);

        MontagemAcai montagem = abrirPedido(R.id.layoutIniciarPed_Acai, MontagemAcai.class);
        tocar(montagem, R.id.layouMontagemAcai_Tamanho);
        tocarLinha(montagem.getListaTamanho(), 0);
        tocar(montagem, R.id.layouMontagemAcai_AddIngrediente);
        tocarLinha(montagem.getListaIngrediente(), 0);
        // Adding the açaí with the chosen size and the first listed ingredient saves it and opens
        // the print-or-share dialog.
        tocar(montagem, R.id.layouMontagemAcai_Add);
        tocar(dialogo(), R.id.layoutOpPrintShare_Print);
        String acai = Impressora.impresso();
        assertTrue(acai, acai.startsWith("--------------------\n    MESA 01    \n\n      AÇAÍ    \n"
                + "--------------------\nCliente:\n   ANA\n\nTamanho:\n   500 ML\n\nIngredientes:\n"
                + "   1  X  AMENDOIM COM PELE\n\nTotal:\n   " + moeda(15.0) + "\n"));
        // Adding also closes the assembly screen.
        assertTrue(montagem.isFinishing());

        // With one açaí saved, the same option now leads to ListarPedidoAcai, and reprinting that
        // açaí must reproduce the assembly ticket exactly.
        ListarPedidoAcai lista = abrirPedido(R.id.layoutIniciarPed_Acai, ListarPedidoAcai.class);
        tocarLinha(lista.getListaCab_Acai(), 0);
        tocar(dialogo(), R.id.layoutOpCabAcai_Imprimir);
        assertEquals(acai, Impressora.impresso());
    }

    @Test
    public void imprimePendentesDoMonitorDepoisDeLigarOBluetooth() throws Exception {
        Impressora.padrao("MPT-II");
        bebida(pedidoNaMesa1());
        // With Bluetooth off, the first print from the monitor sends nothing, but the pending
        // dialog stays open so it can be tapped again.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Dialog pendentes = imprimirDoMonitor();
        assertEquals("", Impressora.impresso());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // After Bluetooth is turned on, tapping print in the same dialog sends exactly the
        // dialog's text plus three line feeds.
        tocar(pendentes, R.id.campoCustomPedidosEsperandoImprimir);
        String impresso = Impressora.impresso();
        assertTrue(impresso, impresso.contains("Pedidos sendo aguardados pelo cliente...")
                && impresso.contains("COCA-COLA LATA"));
        assertEquals(texto(pendentes, R.id.campoCustomPedidosEsperando) + "\n\n\n", impresso);
    }

    /** Com outro aparelho pareado antes da impressora, a busca segue até achá-la. */
    @Test
    public void achaImpressoraPareadaDepoisDeOutroAparelho() throws Exception {
        // "Fone" is paired first and the printer last, so the lookup must skip a device that does
        // not match; both the drink screen and the monitor must still reach the printer.
        Impressora.padrao("MPT-II", "Fone");
        bebida(pedidoNaMesa1());
        tocar(abrirPedido(R.id.layoutIniciarPed_Bebidas, AnotarPedidoBebida.class), R.id.layoutAnotarBebida_Print);
        assertTrue(Impressora.impresso().contains("COCA-COLA LATA"));

        imprimirDoMonitor();
        assertTrue(Impressora.impresso().contains("COCA-COLA LATA"));
    }

    @Test
    public void imprimeFechamentoComDadosDaEmpresa() throws Exception {
        Impressora.padrao("MPT-II");
        bebida(pedidoNaMesa1());
        // Company data is saved through its own screen first. The receipt opens with the name in
        // upper case, then the address, phone and e-mail, and ends with the saved phrase after the
        // total.
        tocar(abrirMenu(), R.id.layoutMenu_Empresa);
        CadastrarEmpresa empresa = seguir(CadastrarEmpresa.class);
        digitar(empresa, R.id.campoCadEmp_Nome, "Açaí da Praia");
        digitar(empresa, R.id.campoCadEmp_End, "Rua do Sol, 10");
        digitar(empresa, R.id.campoCadEmp_Tel, "(11) 3333-4444");
        digitar(empresa, R.id.campoCadEmp_Email, "contato@praia.com");
        digitar(empresa, R.id.campoCadEmp_Frase, "Volte sempre!");
        tocar(empresa, R.id.layoutCadEmp_Salvar);

        // On the closing screen, the print button first shows the bill in a dialog, and that
        // dialog's print button sends it.
        tocar(abrirFechamento(), R.id.layoutFimAtdo_Print);
        tocar(dialogo(), R.id.campoCustomPedidosEsperandoImprimir);
        String recibo = Impressora.impresso();
        assertTrue(recibo, recibo.startsWith("AÇAÍ DA PRAIA\nRua do Sol, 10\n(11) 3333-4444\ncontato@praia.com\n"
                + "---------------------------\nFECHAMENTO DA COMANDA\n    MESA 01\n"));
        assertTrue(recibo, recibo.contains("COCA-COLA LATA"));
        assertTrue(recibo, recibo.endsWith("TOTAL CONSUMIDO\n              " + moeda(10.0)
                + "\n---------------------------\nVolte sempre!\n\n\n"));
    }

    @Test
    public void semImpressoraPadraoLevaAConfigurar() throws Exception {
        // No Impressora.padrao call here, so no default printer exists; printing an item shows the
        // warning, and OK leads on to ConfigurarImpressora.
        bebida(pedidoNaMesa1());
        AnotarPedidoBebida tela = abrirPedido(R.id.layoutIniciarPed_Bebidas, AnotarPedidoBebida.class);
        tocarLinha(tela.getListaDetalheBebidas(), 0);
        tocar(dialogo(), R.id.layoutOpCabAcai_Imprimir);
        assertEquals("Sem impressora!", texto(dialogo(), R.id.campoMsgAviso_Titulo));
        tocar(dialogo(), R.id.layoutMsgAviso_OK);
        seguir(ConfigurarImpressora.class);
    }

    @Test
    public void compartilhaPorEscolhaDeAppComMesaNoAssunto() throws Exception {
        // No printer is set up in this test, since sharing does not go through the socket.
        long pedido = pedidoNaMesa1();
        bebida(pedido);
        // The açaí row from Telas.acai supplies the 500ML size and the GRANOLA ingredient checked
        // in the shared text.
        Telas.acai(pedido, "COZINHA");
        AnotarPedidoBebida bebidas = abrirPedido(R.id.layoutIniciarPed_Bebidas, AnotarPedidoBebida.class);
        tocarLinha(bebidas.getListaDetalheBebidas(), 0);
        tocar(dialogo(), R.id.layoutOpCabAcai_Compartilhar);
        Intent envio = compartilhado();
        // The share subject names the table, and the body is the same item ticket that is printed,
        // without the trailing line feeds.
        assertEquals("Pedido Mesa: MESA 01", envio.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(ITEM_BEBIDA, envio.getStringExtra(Intent.EXTRA_TEXT));

        ListarPedidoAcai acais = abrirPedido(R.id.layoutIniciarPed_Acai, ListarPedidoAcai.class);
        tocarLinha(acais.getListaCab_Acai(), 0);
        tocar(dialogo(), R.id.layoutOpCabAcai_Compartilhar);
        envio = compartilhado();
        assertEquals("Pedido Mesa: MESA 01", envio.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("Tamanho:\n   500ML\n\nIngredientes:\n   1  X  GRANOLA\n"));
    }

    /** O envio dentro do seletor de apps que a tela abriu. */
    private static Intent compartilhado() {
        // getNextStartedActivity removes the intent it returns, so the second call picks up the
        // second share.
        Intent escolha = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        return envio;
    }

    /** Menu › Monitor de pedidos › primeira comanda › Imprimir; devolve o diálogo dos pendentes. */
    private static Dialog imprimirDoMonitor() {
        tocar(abrirMenu(), R.id.layoutMenu_MonitorPedidos);
        Monitor_Pedidos monitor = seguir(Monitor_Pedidos.class);
        tocarLinha(monitor.getListaMesas(), 0);
        Dialog pendentes = dialogo();
        // Print is tapped once here; the dialog is returned so callers can tap it again or read
        // its text.
        tocar(pendentes, R.id.campoCustomPedidosEsperandoImprimir);
        return pendentes;
    }

    /** Menu › Finalizar atendimento › primeira mesa ocupada. */
    private static FinalizarAtendimento abrirFechamento() {
        tocar(abrirMenu(), R.id.layoutMenu_FimAtdto);
        FinalizarAtendimento fim = seguir(FinalizarAtendimento.class);
        tocar(fim, R.id.layoutFimPed_Mesa);
        tocarLinha((ListView) dialogo().findViewById(R.id.listPesMesa_Lista), 0);
        return fim;
    }

    /** Menu › Iniciar pedido › MESA 01 › o tipo de pedido. */
    private static <T extends Activity> T abrirPedido(int tipo, Class<T> tela) {
        tocar(abrirMenu(), R.id.layoutMenu_IniRapido);
        IniciarPedido inicio = seguir(IniciarPedido.class);
        tocar(inicio, R.id.layoutIniciarPed_Mesa);
        // Child 0 of the table grid is taken as MESA 01, since the grid lists the tables in number
        // order.
        tocar(((ViewGroup) dialogo().findViewById(R.id.flexListaMesas)).getChildAt(0));
        tocar(inicio, tipo);
        return seguir(tela);
    }

    private static String moeda(double valor) {
        return NumberFormat.getCurrencyInstance().format(valor);
    }

    /** Pedido aberto na MESA 01 para ANA, com a mesa ocupada. */
    private long pedidoNaMesa1() {
        // The table is marked OCUPADO directly, as starting an order on screen would do, so it
        // shows as occupied in the table lists.
        Mesas mesa = new MesasDAO(app).DadosMesa("1");
        mesa.setStatus("OCUPADO");
        new MesasDAO(app).EditarMesa(mesa);
        // Telas.pedido writes the open order header and returns its ID, which bebida and
        // Telas.acai attach their rows to.
        return Telas.pedido("10-03-2025", "ABERTO", 10.0, 0.0);
    }

    /** Duas COCA-COLA LATA a 5,00 na cozinha. */
    private void bebida(long pedido) {
        // 2 × 5.00 gives the 10.00 total set below; status COZINHA keeps the row pending, which is
        // why the monitor offers it for printing.
        Detalhe_Bebidas item = new Detalhe_Bebidas();
        item.setID_Pedido(pedido);
        item.setID_Bebida(1L);
        item.setBebida("COCA-COLA LATA");
        item.setQuantidade(2);
        item.setValor(5.0);
        item.setTotal(10.0);
        item.setLucro(2.0);
        item.setData("10-03-2025");
        item.setHora("20:20:00");
        item.setObservacao("");
        item.setStatus("COZINHA");
        new DetalheBebidasDAO(app).CadastrarDetalhe_Bebida(item);
    }
}
