/*
 * Robolectric tests that drive the açaí flow through the real screens and check results both on
 * screen and through the DAOs. Before each test two sizes and two ingredients are seeded. Each
 * test opens an order on a table with the shared Telas helpers, builds açaís in MontagemAcai, then
 * checks totals, statuses and counts. Expected money goes through the default locale's currency
 * format, the same text the screens are asserted to show.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static principal.rodsoftware.br.com.comandafacil.Telas.*;

import android.app.Dialog;
import android.widget.ListView;

import com.br.rodsoftware.comandafacil2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;
import java.util.List;

import principal.rodsoftware.DAO.CabecalhoAcaiDAO;
import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.DetalheAcaiDAO;
import principal.rodsoftware.DAO.IngredientesDAO;
import principal.rodsoftware.DAO.MesasDAO;
import principal.rodsoftware.DAO.TamanhosDAO;
import principal.rodsoftware.Modelo.Cabecalho_Acai;
import principal.rodsoftware.Modelo.Ingredientes;
import principal.rodsoftware.Modelo.Tamanho_Acai;

/** Montagem do açaí a partir do pedido e a lista de açaís do pedido. */
@RunWith(RobolectricTestRunner.class)
public class AcaiTest {

    @Before
    public void cadastrarTamanhosEIngredientes() {
        // Sale values 15.0 and 20.0 are the bases of every expected total; names come back
        // uppercased, as the 700 ML check shows.
        cadastrarTamanho("500 ml", 15.0, 9.0);
        cadastrarTamanho("700 ml", 20.0, 12.0);
        cadastrarIngrediente("NUTELLA", 4.0);
        cadastrarIngrediente("CUPUACU", 2.5);
    }

    @Test
    public void montarSomaTamanhoEIngredientesEFinalizarMandaParaCozinha() {
        // iniciarPedido returns a controller; get() gives the IniciarPedido instance that the
        // later taps and DAO contexts use.
        IniciarPedido pedido = iniciarPedido(5, "carla").get();
        tocar(pedido, R.id.layoutIniciarPed_Acai);
        MontagemAcai montagem = seguir(MontagemAcai.class);
        assertEquals("CARLA", texto(montagem, R.id.campoMontagemAcai_Cliente));

        montarAcai(montagem, "NUTELLA", "CUPUACU");
        // Worked total: size 15 + NUTELLA 4 + CUPUACU 2.5 × 3 = 26.5; the quantity change hits
        // CUPUACU because the list shows the last added first.
        mudarQuantidadeDoUltimo(montagem, 3);
        assertEquals(moeda(15 + 4 + 3 * 2.5), texto(montagem, R.id.campoMontagemAcai_Total));
        finalizarAcai(montagem);

        List<Cabecalho_Acai> acais = new CabecalhoAcaiDAO(pedido).Lista_Cabecalho_Acai_ID_Pedido(idPedido(5));
        assertEquals(1, acais.size());
        // Finishing moves the açaí out of MONTANDO into COZINHA and stores the 26.5 computed
        // above.
        assertEquals("COZINHA", acais.get(0).getStatus());
        assertEquals(26.5, acais.get(0).getTotal(), 0.001);
        // The order screen is read only after escolherMesa reopens table 5, so its total and açaí
        // count include the saved açaí.
        escolherMesa(pedido, 5);
        assertEquals(moeda(26.5), texto(pedido, R.id.campoIniciarPed_Total));
        assertEquals("1", texto(pedido, R.id.campoIniciarPed_QtdAcai));
    }

    @Test
    public void listaDoPedidoCancelaEditaEEntregaAcai() {
        IniciarPedido pedido = iniciarPedido(6, "davi").get();
        tocar(pedido, R.id.layoutIniciarPed_Acai);
        MontagemAcai montagem = seguir(MontagemAcai.class);
        montarAcai(montagem, "NUTELLA");
        finalizarAcai(montagem);
        escolherMesa(pedido, 6);
        tocar(pedido, R.id.layoutIniciarPed_Acai);
        tocar(seguir(ListarPedidoAcai.class), R.id.layoutListPedAcai_Novo);
        montagem = seguir(MontagemAcai.class);
        montarAcai(montagem, "CUPUACU");
        finalizarAcai(montagem);
        escolherMesa(pedido, 6);
        // Two açaís: 15 + 4 = 19 and 15 + 2.5 = 17.5.
        assertEquals(moeda(19 + 17.5), texto(pedido, R.id.campoIniciarPed_Total));

        tocar(pedido, R.id.layoutIniciarPed_Acai);
        ListarPedidoAcai lista = seguir(ListarPedidoAcai.class);
        assertEquals("DAVI", texto(lista, R.id.campoListPedAcai_Cliente));
        ListView acais = lista.findViewById(R.id.listListPedAcai_Lista);
        assertEquals(2, acais.getAdapter().getCount());

        // Row 0 is the newest açaí (17.5); canceling it removes the row and drops the order header
        // total from 36.5 to 19.
        tocarLinha(acais, 0);
        tocar(dialogo(), R.id.layoutOpCabAcai_Cancelar);
        tocar(dialogo(), R.id.layoutcustomMsgSimNao_Sim);
        assertEquals(1, acais.getAdapter().getCount());
        assertEquals(19.0, new CabecalhoPedidoDAO(pedido).DadosCabecalhoPedido_ID_Pedido(idPedido(6)).getTotal(), 0.001);

        tocarLinha(acais, 0);
        tocar(dialogo(), R.id.layoutOpCabAcai_Editar);
        montagem = seguir(MontagemAcai.class);
        assertEquals(moeda(19), texto(montagem, R.id.campoMontagemAcai_Total));
        // Editing the remaining açaí: size row 1 (700 ml at 20) plus NUTELLA 4 and the added
        // CUPUACU 2.5 gives 26.5, and the status stays COZINHA.
        tocar(montagem, R.id.layouMontagemAcai_Tamanho);
        tocarLinha(dialogo().findViewById(R.id.listListaTamanho_Lista), 1);
        adicionarIngrediente(montagem, "CUPUACU");
        finalizarAcai(montagem);
        Cabecalho_Acai editado = new CabecalhoAcaiDAO(pedido).Lista_Cabecalho_Acai_ID_Pedido(idPedido(6)).get(0);
        assertEquals("700 ML", editado.getTamanho());
        assertEquals(26.5, editado.getTotal(), 0.001);
        assertEquals("COZINHA", editado.getStatus());
        // A finished edit leaves nothing in MONTANDO, so another table can still be opened and
        // becomes OCUPADO.
        iniciarPedido(7, "eva");
        assertEquals("OCUPADO", new MesasDAO(pedido).DadosMesa("7").getStatus());

        // Refreshing the list first makes row 0 the edited açaí; marking it ENTREGUE leaves the
        // order total at 26.5.
        tocar(lista, R.id.layoutListPedAcai_Atualizar);
        tocarLinha(acais, 0);
        tocar(dialogo(), R.id.layoutOpCabAcai_Concluido);
        assertEquals("ENTREGUE", new CabecalhoAcaiDAO(pedido).DadosCabecalho_Acai(editado.getID().toString()).getStatus());
        escolherMesa(pedido, 6);
        assertEquals(moeda(26.5), texto(pedido, R.id.campoIniciarPed_Total));

        // Com o tamanho excluído do cadastro, o açaí não abre para edição.
        new TamanhosDAO(pedido).DeletarTamanho(new TamanhosDAO(pedido).DadosTamanho(editado.getID_Tamanho().toString()));
        tocarLinha(acais, 0);
        tocar(dialogo(), R.id.layoutOpCabAcai_Editar);
        assertEquals("Não pode ser editado!", texto(dialogo(), R.id.campoMsgAviso_Titulo));
    }

    /**
     * A building açaí blocks leaving MontagemAcai and blocks opening another table. Table 10 asks
     * about the MESA 09 açaí and stays LIVRE until Sim cancels the build, deleting its header and
     * details; only then can table 10 start.
     */
    @Test
    public void acaiEmMontagemNumaMesaBarraNovoPedidoAteSerCancelado() {
        IniciarPedido mesa9 = iniciarPedido(9, "gil").get();
        tocar(mesa9, R.id.layoutIniciarPed_Acai);
        MontagemAcai montagem = seguir(MontagemAcai.class);
        montarAcai(montagem, "NUTELLA");
        montagem.onBackPressed();
        assertEquals("Ops! Finalize Primeiro", texto(dialogo(), R.id.campoMsgAviso_Titulo));
        // The warning keeps the screen open: back does not finish MontagemAcai.
        assertFalse(montagem.isFinishing());

        IniciarPedido mesa10 = iniciarPedido(10, "hugo").get();
        Dialog pergunta = dialogo();
        assertTrue(texto(pergunta, R.id.customMsgSimNao_Descricao).contains("Mesa:\nMESA 09"));
        assertEquals("LIVRE", new MesasDAO(mesa10).DadosMesa("10").getStatus());

        tocar(pergunta, R.id.layoutcustomMsgSimNao_Sim);
        assertEquals("A montagem foi cancelada!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new CabecalhoAcaiDAO(mesa10).Lista_Cabecalho_Acai_Status("MONTANDO").size());
        assertEquals(0, new DetalheAcaiDAO(mesa10).Quantidade_Detalhe_Acai());
        tocar(mesa10, R.id.btnIniciarPed_Iniciar);
        assertEquals("OCUPADO", new MesasDAO(mesa10).DadosMesa("10").getStatus());
    }

    /** A lista mostra primeiro o último ingrediente adicionado: muda a quantidade dele. */
    private static void mudarQuantidadeDoUltimo(MontagemAcai montagem, int quantidade) {
        // Taps Mais quantity minus one times because a new line starts at one unit; for 3, that is
        // twice.
        tocarLinha(montagem.findViewById(R.id.listMontagemAcai_Ingredientes), 0);
        Dialog detalhe = dialogo();
        for (int i = 1; i < quantidade; i++) {
            tocar(detalhe, R.id.imgCustomIng_Mais);
        }
        tocar(detalhe, R.id.layoutCustomIng_Salvar);
    }

    /** O pedido aberto na mesa (o _id das mesas semeadas é o número delas). */
    private static String idPedido(int mesa) {
        return new CabecalhoPedidoDAO(RuntimeEnvironment.getApplication()).DadosCabecalhoPedido_ID_Mesa(String.valueOf(mesa)).getID().toString();
    }

    private static String moeda(double valor) {
        return NumberFormat.getCurrencyInstance().format(valor);
    }

    /**
     * Seeds catalog rows straight through the DAOs with the application context, without opening
     * any registration screen.
     */
    private static void cadastrarTamanho(String nome, double valor, double custo) {
        Tamanho_Acai tamanho = new Tamanho_Acai();
        tamanho.setTamanho(nome);
        tamanho.setValor(valor);
        tamanho.setValor_Custo(custo);
        new TamanhosDAO(RuntimeEnvironment.getApplication()).CadastrarTamanho(tamanho);
    }

    private static void cadastrarIngrediente(String nome, double valor) {
        Ingredientes ingrediente = new Ingredientes();
        ingrediente.setIngrediente(nome);
        ingrediente.setValor(valor);
        ingrediente.setDescricao("");
        new IngredientesDAO(RuntimeEnvironment.getApplication()).CadastrarIngrediente(ingrediente);
    }
}
